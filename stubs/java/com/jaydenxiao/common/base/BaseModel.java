/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: BaseModel,
 * the marker interface every contract's Model extends.
 */
package com.jaydenxiao.common.base;

public interface BaseModel {
}
