/*
 * A region with a code and a name, both public and mutable.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 地区：编码与名称
 */
public class AreaModel implements Serializable {

    public String id;
    public String name;
}
