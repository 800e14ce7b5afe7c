// Stand-in for the permission library's listener (com.youyi.yypermissionlibrary), which no registry serves.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String errMsg);
}
