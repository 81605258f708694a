// Stand-in for Fabric Loader's mark of a class that only one side loads.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
