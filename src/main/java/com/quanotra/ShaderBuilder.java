/*
 * Assembles a GLSL ES fragment shader as fragmentHeader + extraHeader + mainStart + extraBody +
 * mainEnd; each body snippet writes texFragBase, which mainEnd copies to gl_FragColor.
 * setTransition replaces both extras with one transition's pair, and addFilter appends a filter's
 * pair, so filters must be added after the transition is set. The transitions move from u_texture0
 * at u_progress 0 to u_texture1 at 1.
 */
package com.quanotra;

public class ShaderBuilder {
    /**
     * Passes a_texCoord0 through and transforms a_position by u_projTrans.
     */
    public final String vertexShader = "attribute vec4 a_position;\nattribute vec2 a_texCoord0;\n\nvarying vec2 v_texCoord;\n\nuniform mat4 u_projTrans;\n\nvoid main(){\n   v_texCoord = a_texCoord0;\n   gl_Position = u_projTrans * a_position;\n}";
    /**
     * Low precision throughout; declares both samplers and u_progress even when a snippet uses
     * only u_texture0.
     */
    final String fragmentHeader = "precision lowp float;\nprecision lowp int;\nprecision lowp sampler2D;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture0, u_texture1;\nuniform float u_progress;\n";
    final String mainStart = "void main(){ vec4 texFragBase;\n";
    final String mainEnd = "gl_FragColor = texFragBase;}";


    final String oesHeader = "precision mediump float;\n#extension GL_OES_EGL_image_external : require\nvarying vec2 v_texCoord;\nuniform samplerExternalOES u_texture0;\n";

    final String matrixHeader = "uniform mat4 u_mat4;\n";
    /**
     * GLSL vec *= mat multiplies the colour as a row vector by u_mat4.
     */
    final String matrixBody = "texFragBase *= u_mat4;\n";

    final String lightHeader = "uniform float u_light;\n";
    /**
     * Scales RGB by u_light and leaves alpha unchanged.
     */
    final String lightBody = "texFragBase *= vec4(u_light,u_light,u_light,1.0);\n";

    final String normalHeader = "";
    final String normalBody = "texFragBase = texture2D(u_texture0, v_texCoord);";

    final String fadeHeader = "";
    final String fadeBody = " vec4 from = texture2D(u_texture0, v_texCoord);\n vec4 to = texture2D(u_texture1, v_texCoord);\n texFragBase = mix(from,to,u_progress);\n";

    final String cardHeader = "";
    /**
     * Right of u_progress shows u_texture0 shifted right by u_progress, and left of it shows
     * u_texture1. For example, at 0.3 the pixel at x 0.5 samples u_texture0 at 0.2.
     */
    final String cardBody = "    vec4 from = texture2D(u_texture1, v_texCoord);\n    vec4 to = texture2D(u_texture0, vec2( v_texCoord.x -u_progress , v_texCoord.y));\n    texFragBase  = mix (from, to, step(0.,v_texCoord.x -u_progress ));\n";

    final String doorHeader = "const vec2 min = vec2(0.0, 0.0);\nconst vec2 max = vec2(1.0, 1.0);\n\nbool checkBound (vec2 p) {\n  return all(lessThan(min, p)) && all(lessThan(p, max)); }\n";
    /**
     * Halves of u_texture0 slide outward: where 2|x - 0.5| exceeds u_progress, the lookup moves
     * toward the centre by half of u_progress, so x 0.9 at 0.4 samples 0.7. Elsewhere the
     * coordinate stays (-1, -1), fails checkBound and shows u_texture1.
     */
    final String doorBody = "    vec2 f_texCoord = vec2(-1.);\n      float middle = 2.0 * abs(v_texCoord.x-0.5) - u_progress;\n      if (middle > 0.0) {\n        f_texCoord = v_texCoord + (v_texCoord.x > 0.5 ? -1.0 : 1.0) * vec2(0.5*u_progress, 0.0);\n      }\n    vec4 to = texture2D(u_texture1, v_texCoord);\n    vec4 from = texture2D(u_texture0, f_texCoord);\n    texFragBase  = mix (from, to, checkBound(f_texCoord) ? 0. : 1.);\n";

    final String flipHeader = "";
    /**
     * Squeezes the image horizontally to width 2|u_progress - 0.5| around the centre, with black
     * outside it. The source switches from u_texture0 to u_texture1 once u_progress reaches 0.5.
     */
    final String flipBody = "  vec2 v = v_texCoord;\n  v.x = (v_texCoord.x - 0.5)/abs(u_progress - 0.5)*0.5 + 0.5;\n  vec4 from = texture2D(u_texture0, v);\n  vec4 to = texture2D(u_texture1, v);\n  texFragBase = mix(from, to, step(0.5, u_progress)) * step(abs(v_texCoord.x - 0.5), abs(u_progress - 0.5));\n";

    final String foldHeader = "";
    /**
     * u_texture1 is stretched into the strip left of u_progress while u_texture0 is compressed
     * into the rest.
     */
    final String foldBody = "  vec4 from = texture2D(u_texture0, (v_texCoord - vec2(u_progress, 0.0)) / vec2(1.0-u_progress, 1.0));\n  vec4 to = texture2D(u_texture1, v_texCoord / vec2(u_progress, 1.0));\n  texFragBase = mix(from, to, step(v_texCoord.x, u_progress));\n";

    final String gridHeader = "const vec2 GRID = vec2(10.,15.);\nconst float TIME = 0.1;\nfloat rand(vec2 co) {\n    return fract(sin(dot(co.xy, vec2(12.9898, 78.233)))); }\n";
    /**
     * Splits the screen into 10 by 15 blocks, each with its own rand value compared against
     * u_progress scaled by 1 + TIME, so the blocks switch at different moments.
     */
    final String gridBody = "        float r = rand(floor(v_texCoord * GRID));\n        vec4 from = texture2D(u_texture0, v_texCoord);\n        vec4 to = texture2D(u_texture1, v_texCoord);\n        texFragBase = mix(from, to, smoothstep(0.0, -TIME, r - (u_progress*(1.0 + TIME))));\n";

    final String slideHeader = "";
    /**
     * u_texture1 enters from the left, sampled at x + 1 - u_progress, while u_texture0 moves
     * right. Pixels with x at most u_progress show u_texture1.
     */
    final String slideBody = "    vec4 to = texture2D(u_texture1, vec2(v_texCoord.x - ( u_progress -1.) ,v_texCoord.y));\n    vec4 from = texture2D(u_texture0, vec2(v_texCoord.x - u_progress ,v_texCoord.y));\n    texFragBase  = mix (from, to, step(0.0,u_progress - v_texCoord.x ));\n";

    final String windHeader = "";
    /**
     * The smoothstep edge is the pixel's own x, so the left side turns over first.
     */
    final String windBody = "        vec4 from = texture2D(u_texture0, v_texCoord);\n        vec4 to = texture2D(u_texture1, v_texCoord);\n          texFragBase = mix(from , to, smoothstep(0., v_texCoord.x, u_progress));\n";

    final String wipeHeader = "";
    /**
     * Works like cardBody without the shift: u_texture1 left of u_progress, u_texture0 to its
     * right.
     */
    final String wipeBody = "    vec4 from = texture2D(u_texture1, v_texCoord);\n    vec4 to = texture2D(u_texture0, v_texCoord);\n    texFragBase  = mix (from, to, step(0.,v_texCoord.x -u_progress ));\n";

    String extraHeader = "";
    String extraBody = "";

    public String buildFragmentShader() {
        return fragmentHeader + extraHeader + mainStart + extraBody + mainEnd;
    }

    /**
     * Appends, so several filters stack in call order, and a later setTransition discards them.
     */
    public void addFilter(ShaderFilter filter) {
        switch (filter) {
            case color:
                extraHeader += matrixHeader;
                extraBody += matrixBody;
                break;
            case brightness:
                extraHeader += lightHeader;
                extraBody += lightBody;
                break;
            default:
                break;
        }
    }

    public void setTransition(TransitionType transType) {
        switch (transType) {
            case normal:
                extraHeader = normalHeader;
                extraBody = normalBody;
                break;
            case fade:
                extraHeader = fadeHeader;
                extraBody = fadeBody;
                break;
            case card:
                extraHeader = cardHeader;
                extraBody = cardBody;
                break;
            case door:
                extraHeader = doorHeader;
                extraBody = doorBody;
                break;
            case flip:
                extraHeader = flipHeader;
                extraBody = flipBody;
                break;
            case fold:
                extraHeader = foldHeader;
                extraBody = foldBody;
                break;
            case grid:
                extraHeader = gridHeader;
                extraBody = gridBody;
                break;
            case slide:
                extraHeader = slideHeader;
                extraBody = slideBody;
                break;
            case wind:
                extraHeader = windHeader;
                extraBody = windBody;
                break;
            case wipe:
                extraHeader = wipeHeader;
                extraBody = wipeBody;
                break;
            default:
                extraHeader = normalHeader;
                extraBody = normalBody;
                break;
        }
    }
}
