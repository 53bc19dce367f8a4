/*
 * Holds one person's name as a Serializable object, and its toString puts the name in quotes.
 */
package com.obnotia.model;

import java.io.Serializable;

public class CheckPersons implements Serializable {
    public String name;

    @Override
    public String toString() {
        return "CheckPersons{" +
                "name='" + name + '\'' +
                '}';
    }
}
