/*
 * Mutable pair of integer coordinates; the no-argument constructor leaves both zero.
 */
package com.weltaria.api.utils;

/**
 * 
 * @ClassName Point2
 * @Description 二维坐标
 */
public class Point2 {
	public int x = 0;
	public int y = 0;
	public Point2() {
	}
	
	public Point2(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
