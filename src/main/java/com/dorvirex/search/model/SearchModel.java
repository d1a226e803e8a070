package com.dorvirex.search.model;

/**
 * 搜索模块 Model 基类。
 */
public class SearchModel {
}
