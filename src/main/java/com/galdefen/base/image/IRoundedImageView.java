/*
 * Marker type: ImageUtil draws image views implementing it as circles.
 */
package com.galdefen.base.image;

public interface IRoundedImageView {
}
