#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// Seconds since the explosion, and its centre in 0..1 screen coordinates.
uniform float time;
uniform vec2 center;

void main() {
   vec2 d = v_texCoords - center;
   float dist = length(d);
   float ring = time * 0.8;
   float wave = dist < ring + 0.05 && dist > ring - 0.05 ? sin((dist - ring) * 60.0) * 0.02 * (1.0 - time) : 0.0;
   gl_FragColor = v_color * texture2D(u_texture, v_texCoords + normalize(d + 0.0001) * wave);
}
