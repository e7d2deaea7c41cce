/*
 * Generic contract for repositories over JSONBean types: add, update, list, lookups by id or by
 * name, and removal by id.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.commun.model.JSONBean;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactional on the interface, so each call through a Spring proxy runs in a transaction, which
 * the getCurrentSession calls in the Hibernate implementation depend on.
 */
@Repository
@Transactional
public interface MainRepository<T extends JSONBean> {

    public void add(T object);

    public void update(T object);

    public List<T> list();

    public T getById(long id);

    public T findById(long id);

    public T findByName(String name);

    public void remove(long id);
}
