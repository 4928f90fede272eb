// Stand-in for Fabric Loader's FabricLoader: the running loader, which is Knot.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.Knot;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Knot.instance;
    }

    Path getConfigDir();
}
