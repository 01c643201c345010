/*
 * Maps between JDBC rows and plain objects by reflection, treating each declared field name as a
 * column name. convert creates one instance per row through the no-argument constructor and fills
 * only Integer, Double and String fields from non-empty column text. createInsert reads an
 * object's non-null fields and builds an insert statement named after the class's simple name.
 * Inherited fields are ignored because only declared fields are read.
 */
package com.company.util;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装反射动作的工具类
 */
public class ReflectUtil {

    /**
     * 遍历ResultSet结果集，转换成对应的实体类类型
     *
     * @param table        结果集
     * @param classManager 要转换的实体类
     * @return list 以List集合返回存储的结果
     */
    public static List convert(ResultSet table, Class classManager) throws Exception {
        Field[] fieldArray = null;
        List list = new ArrayList();
        //获取实体类中声明的所有属性，返回一个数组
        fieldArray = classManager.getDeclaredFields();
        //遍历结果集
        while (table.next()) {
            //每一行创建一个实体类的实例
            Object entity = classManager.newInstance();
            //遍历所有字段,将对应的值设置到创建出来的对象中
            for (Field field : fieldArray) {
                //通过字段获取字段名称,也就是数据库的列名
                String colName = field.getName();
                //通过字段获取字段类型,用来进行判断
                String typeName = field.getType().getName();
                //通过列名直接获取对应的值,值都是字符串
                String value = table.getString(colName);
                //对查询到的数据进行空判断
                if (value != null && !"".equals(value)) {
                    //启用暴力反射
                    field.setAccessible(true);
                    //将值转换成对应的类型
                    if ("java.lang.Integer".equals(typeName)) { //数值类型
                        // Non-numeric text makes valueOf throw NumberFormatException, which ends
                        // the whole conversion.
                        field.set(entity, Integer.valueOf(value));
                    } else if ("java.lang.Double".equals(typeName)) { //数值类型
                        field.set(entity, Double.valueOf(value));
                    } else if ("java.lang.String".equals(typeName)) { //字符串类型
                        // Fields of any other type, including primitive int or double, keep their
                        // default values.
                        field.set(entity, value);
                    }
                }
            }
            //将创建出来的对象存储在集合里边
            list.add(entity);
        }
        // An empty result set gives an empty list.
        return list;
    }

    /**
     * 生成insert语句
     *
     * @param entity 要封装成sql的实体类
     */
    public static String createInsert(Object entity) throws Exception {
        String tableName = null;
        StringBuffer sql = new StringBuffer("insert into ");
        StringBuffer columns = new StringBuffer("(");
        StringBuffer values = new StringBuffer("values(");
        //获取类实例,最终目的就是获取类名
        Class classManager = null;
        //定义字段实例,最终目的就是获取属性变量名,字段类型,变量值等一系列内容
        Field[] fieldArray = null;
        //获取实体类类名
        classManager = entity.getClass();
        // The table name is the bare class name, so an object of class User targets table User.
        tableName = classManager.getSimpleName();
        fieldArray = classManager.getDeclaredFields();
        //遍历该数组
        for (Field fieldManager : fieldArray) {
            //设置可以访问私有变量属性
            fieldManager.setAccessible(true);
            //获取变量名
            String colName = fieldManager.getName();
            //获取变量值
            Object value = fieldManager.get(entity);
            //添加空判断
            if (value != null) {
                //第一个列之前不加逗号
                if (!columns.toString().equals("(")) {
                    // The buffer still equal to "(" marks the first column, so no leading comma is
                    // written.
                    columns.append(",");
                    values.append(",");
                }
                columns.append(colName);
                values.append("'");
                //单引号转义,避免破坏sql语句
                values.append(String.valueOf(value).replace("'", "''"));
                values.append("'");
            }
        }
        // Example: User with name O'Neil and age 3 yields insert into User(name,age)
        // values('O''Neil','3'); if every field is null, the result is insert into User()
        // values().
        columns.append(") ");
        values.append(")");
        sql.append(tableName);
        sql.append(columns);
        sql.append(values);
        return sql.toString();
    }
}
