package com.ralleren.Fragment.Index.bean;

public class IndexLikeBean {
}
