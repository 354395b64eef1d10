/*
 * Exception that carries an integer code and an optional detail. Its message is "(code)" or
 * "(code), detail", for example "(500), timeout", and getLocalizedMessage returns the same text.
 */
package com.taobao.munion.exception;

import android.text.TextUtils;

public class CodedException
  extends MunionException
{
  private int code;
  private String detail;
  
  public CodedException(int code, String detail)
  {
    this.code = code;
    this.detail = detail;
  }
  
  public String getDetail()
  {
    return this.detail;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  @Override
  public String getLocalizedMessage()
  {
    return getMessage();
  }
  
  @Override
  public String getMessage()
  {
    // TextUtils.isEmpty treats null and "" alike, so both give the code-only form.
    if (TextUtils.isEmpty(this.detail)) {
      return "(" + this.code + ")";
    }
    return "(" + this.code + "), " + this.detail;
  }
}
