// Stand-in for Forge's Event (the host is not available here): a plain replacement.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
    public boolean isCanceled() { return canceled; }
}
