/*
 * Base checked exception. wrap returns an existing MunionException unchanged and wraps any other
 * Throwable, copying the cause's message as its own.
 */
package com.taobao.munion.exception;

public class MunionException
  extends Exception
{
  public MunionException() {}
  
  public MunionException(String message)
  {
    super(message);
  }
  
  public MunionException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  public MunionException(Throwable cause)
  {
    // Calls cause.getMessage() directly, so a null cause throws NullPointerException here.
    super(cause.getMessage(), cause);
  }
  
  public static MunionException wrap(Throwable throwable)
  {
    if ((throwable instanceof MunionException)) {
      return (MunionException)throwable;
    }
    return new MunionException(throwable);
  }
}
