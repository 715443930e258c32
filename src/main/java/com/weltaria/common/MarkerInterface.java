package com.weltaria.common;

// 标记接口
public interface MarkerInterface {
}
