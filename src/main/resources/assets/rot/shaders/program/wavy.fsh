#version 150

uniform sampler2D DiffuseSampler;
uniform float WaveTime;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 uv = texCoord;
    uv.x += sin(uv.y * 24.0 + WaveTime * 2.0) * 0.004;
    uv.y += cos(uv.x * 18.0 + WaveTime * 1.7) * 0.003;
    fragColor = vec4(texture(DiffuseSampler, uv).rgb, 1.0);
}
