// Stand-in for the game's render pipeline description (only its name is kept).
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
