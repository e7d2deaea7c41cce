/*
 * Package-private, Serializable CRUD contract for services over one JSONBean type, with lookups by
 * id or name.
 */
package com.welrolor.server.funding.services;

import com.welrolor.server.commun.model.JSONBean;

import java.io.Serializable;
import java.util.List;

interface Service<T extends JSONBean> extends Serializable {
	void add(T obj);

	void update(T obj);

	List<T> list();

	T getById(long id);

	T findById(long id);

	T findByName(String name);

	void remove(long id);
}
