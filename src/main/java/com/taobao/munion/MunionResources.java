package com.taobao.munion;

/**
 * Resource index of the munion library.
 */
public final class MunionResources {
}
