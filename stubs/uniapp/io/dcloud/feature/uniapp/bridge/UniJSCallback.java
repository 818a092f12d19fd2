// Stand-in for the uni-app runtime's script callback; the host implements it to reach script.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
