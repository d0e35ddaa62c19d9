// Stand-in for the mylhyl Acp permission library: the answer to Acp.request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
