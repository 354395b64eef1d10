/*
 * Abstract pair of conversions that copy fields from a JSONObject into a DefaultModel subtype and
 * back.
 */
package com.taobao.munion.models;

import org.json.JSONObject;

public abstract class JsonModelMapper<T extends DefaultModel>
{
  protected abstract void fromJson(T model, JSONObject json);
  
  protected abstract void toJson(JSONObject json, T model);
}
