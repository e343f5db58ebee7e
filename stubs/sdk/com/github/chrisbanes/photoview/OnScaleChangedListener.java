// Stand-in for PhotoView's scale listener (PhotoView is not served), for local runs and tests.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
