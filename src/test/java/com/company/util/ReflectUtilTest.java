/*
 * Tests the two mapping directions of ReflectUtil. convert turns a query result into Student
 * objects, and createInsert builds an insert string from an object's non-null fields. open gives
 * each test a fresh table and close releases it. The tests expect empty strings and SQL nulls to
 * come back as null fields, and single quotes in values to be doubled.
 */
package com.company.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ReflectUtilTest {

    private Connection conn;

    @Before
    public void open() throws Exception {
        //每个测试一个新的内存数据库
        conn = DriverManager.getConnection("jdbc:h2:mem:");
        conn.createStatement().execute("create table Student(id int, name varchar(50), score double)");
    }

    @After
    public void close() throws Exception {
        conn.close();
    }

    /**
     * Ordering by id makes each list index follow inserted id order, which the multi-row test
     * relies on.
     */
    private List select() throws Exception {
        return ReflectUtil.convert(conn.createStatement().executeQuery("select * from Student order by id"), Student.class);
    }

    /**
     * Boxed parameters let a test pass null to leave a field unset, which createInsert is expected
     * to skip.
     */
    private Student student(Integer id, String name, Double score) {
        Student s = new Student();
        s.id = id;
        s.name = name;
        s.score = score;
        return s;
    }

    @Test
    public void convertSetsFieldsFromColumns() throws Exception {
        PreparedStatement ps = conn.prepareStatement("insert into Student values(?, ?, ?)");
        ps.setInt(1, 1);
        ps.setString(2, "张三");
        ps.setDouble(3, 90.5);
        ps.execute();
        List list = select();
        assertEquals(1, list.size());
        Student s = (Student) list.get(0);
        assertEquals(Integer.valueOf(1), s.id);
        assertEquals("张三", s.name);
        assertEquals(Double.valueOf(90.5), s.score);
    }

    @Test
    public void convertLeavesNullAndEmptyColumnsNull() throws Exception {
        PreparedStatement ps = conn.prepareStatement("insert into Student values(?, ?, ?)");
        ps.setInt(1, 2);
        ps.setString(2, "");
        ps.setNull(3, java.sql.Types.DOUBLE);
        ps.execute();
        Student s = (Student) select().get(0);
        assertEquals(Integer.valueOf(2), s.id);
        assertNull(s.name);
        assertNull(s.score);
    }

    @Test
    public void createInsertBuildsStatement() throws Exception {
        // All values, numbers included, are expected to be quoted as strings, with columns in id,
        // name, score order.
        assertEquals("insert into Student(id,name,score) values('1','Tom','90.5')",
                ReflectUtil.createInsert(student(1, "Tom", 90.5)));
    }

    @Test
    public void createInsertSkipsNullFieldsAndDoublesQuotes() throws Exception {
        //第一个字段为空时,逗号只出现在列之间
        assertEquals("insert into Student(name) values('O''Brien')",
                ReflectUtil.createInsert(student(null, "O'Brien", null)));
    }

    @Test
    public void insertRunsAndReadsBack() throws Exception {
        // In this round trip, H2 must accept the doubled quote and store a single quote. The null
        // score is left out of the insert, so the column stays null.
        conn.createStatement().execute(ReflectUtil.createInsert(student(3, "O'Brien", null)));
        conn.createStatement().execute(ReflectUtil.createInsert(student(4, "Ann", 7.25)));
        List list = select();
        assertEquals(2, list.size());
        Student a = (Student) list.get(0);
        assertEquals(Integer.valueOf(3), a.id);
        assertEquals("O'Brien", a.name);
        assertNull(a.score);
        Student b = (Student) list.get(1);
        assertEquals(Integer.valueOf(4), b.id);
        assertEquals("Ann", b.name);
        assertEquals(Double.valueOf(7.25), b.score);
    }
}
