/** Stand-in for the SVGAPlayer library's SVGAVideoEntity: the fetched animation file's bytes and the frame size asked for. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] data;
    final int frameWidth;
    final int frameHeight;

    SVGAVideoEntity(byte[] data, int frameWidth, int frameHeight) {
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
