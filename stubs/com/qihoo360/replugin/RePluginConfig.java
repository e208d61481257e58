// Stand-in for RePlugin, the plug-in framework that the plug-in attaches to (no reachable registry serves it).
package com.qihoo360.replugin;

public class RePluginConfig {
    private boolean moveFileWhenInstalling;
    private boolean useHostClassIfNotFound;

    public boolean isMoveFileWhenInstalling() {
        return moveFileWhenInstalling;
    }

    public void setMoveFileWhenInstalling(boolean moveFileWhenInstalling) {
        this.moveFileWhenInstalling = moveFileWhenInstalling;
    }

    public boolean isUseHostClassIfNotFound() {
        return useHostClassIfNotFound;
    }

    public void setUseHostClassIfNotFound(boolean useHostClassIfNotFound) {
        this.useHostClassIfNotFound = useHostClassIfNotFound;
    }
}
