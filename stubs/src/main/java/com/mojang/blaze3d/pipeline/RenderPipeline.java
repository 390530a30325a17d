// Stand-in for Minecraft: a render pipeline, plain value.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
