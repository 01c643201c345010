/*
 * Runs an end-to-end demo against an in-memory H2 database. It creates a Student table, builds an
 * insert statement for each of three Student objects with ReflectUtil.createInsert, and prints and
 * executes each one. It then reads the rows back in id order through ReflectUtil.convert and
 * prints each field.
 */
package com.company.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * 示例: 在H2内存数据库里用createInsert写入几条数据,再用convert读回来
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:");
        Statement st = conn.createStatement();
        st.execute("create table Student(id int, name varchar(50), score double)");
        Student[] students = {new Student(), new Student(), new Student()};
        students[0].id = 1;
        students[0].name = "张三";
        students[0].score = 90.5;
        //带单引号的字符串
        students[1].id = 2;
        students[1].name = "O'Brien";
        students[1].score = 78.0;
        //score为空
        students[2].id = 3;
        students[2].name = "李四";
        for (Student s : students) {
            String sql = ReflectUtil.createInsert(s);
            System.out.println(sql);
            st.execute(sql);
        }
        // The elements of convert's result are cast back to Student before their fields are read.
        for (Object o : ReflectUtil.convert(st.executeQuery("select * from Student order by id"), Student.class)) {
            Student s = (Student) o;
            System.out.println("id=" + s.id + ", name=" + s.name + ", score=" + s.score);
        }
        conn.close();
    }
}
