// Stand-in for the Fabric loader: the mod's client entry point, called once when the client starts.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
