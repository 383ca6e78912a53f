// Stand-in for the Fabric loader: the mod's main entry point, called once at start-up.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
