/*
 * Holds string status codes for PHP-side success, general success and permission failure.
 */
package com.obnedex.common.old.http;

public class ResultCode {
    //   PHP 成功返回状态码
    public static final String PHPSuccess = "0";
    public static final String Success = "200";//返回成功状态码
    public static final String authorization = "403";//权限失败
}
