/*
 * Holds one string value and compares models by it. Null and empty count as the same value, so
 * equal models also share a hash code.
 */
package com.taobao.munion.models;

import android.text.TextUtils;

public class ModelBase
{
  private String value = "";
  
  public ModelBase() {}
  
  public ModelBase(String value)
  {
    this.value = value;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    // Requiring the exact class means a ModelBase never equals a DefaultModel with the same value.
    if (getClass() != other.getClass()) {
      return false;
    }
    ModelBase otherModel = (ModelBase)other;
    // an empty value equals any other empty value
    if (TextUtils.isEmpty(this.value))
    {
      if (!TextUtils.isEmpty(otherModel.value)) {
        return false;
      }
    }
    else if (!this.value.equals(otherModel.value)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    int hash = 0;
    if (!TextUtils.isEmpty(this.value)) {
      hash = this.value.hashCode();
    }
    // An empty or null value hashes to 0 + 31 = 31, which keeps it consistent with equals; "a"
    // hashes to 97 + 31 = 128.
    return hash + 31;
  }
}
