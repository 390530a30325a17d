// Stand-in for Fabric API: how a built-in pack starts out, plain values.
package net.fabricmc.fabric.api.resource.v1.pack;

public enum PackActivationType { NORMAL, DEFAULT_ENABLED, ALWAYS_ENABLED }
