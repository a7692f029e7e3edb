/*
 * Serializable JavaBean of three properties, where name and age carry javax.validation
 * constraints. Its public no-argument constructor lets reflection-based helpers create it, as
 * QueryFieldUtils.getCondition does in its tests.
 */
package com.nornerex.utils.data;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * A bean for the tests of the bean, array and serialization helpers.
 */
public class Person implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Validation fails when name is null. Each constraint message ends with a semicolon.
     */
    @NotNull(message = "name is required;")
    private String name;

    @Min(value = 0, message = "age is negative;")
    private Integer age;

    private Date birthday;

    public Person() {
    }

    public Person(String name, Integer age) {
        this.name = name;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }
}
