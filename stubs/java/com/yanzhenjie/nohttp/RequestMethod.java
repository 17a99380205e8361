/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry here serves: the two methods the
 * app uses.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
