// Stand-in for Forge's RegisterEvent (the host is not available here): a plain replacement.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {}
