/*
 * Fields use boxed types so each can hold null for an absent value.
 */
package com.company.util;

/**
 * 测试和示例用的实体类,类名就是表名,属性名就是列名
 */
public class Student {
    Integer id;
    String name;
    Double score;
}
