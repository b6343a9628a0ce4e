/*
 * Holds only a status code and offers no getter for it.
 */
package com.teltelio.findiphone.io.responses;

//各リクエストに対する一般的なステータスコードを含むレスポンス
public class DefaultResponse {

    private int statusCode;

}
