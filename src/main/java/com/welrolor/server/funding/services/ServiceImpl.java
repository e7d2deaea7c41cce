/*
 * Abstract base that meets the generic service contract by passing every call, unchanged, to a
 * MainRepository given to the constructor. Each method is marked @Transactional, so when called
 * through a Spring proxy the repository call runs in a transaction. Subclasses fix T and pass the
 * matching repository.
 */
package com.welrolor.server.funding.services;

import com.welrolor.server.commun.model.JSONBean;
import com.welrolor.server.funding.repository.MainRepository;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

abstract class ServiceImpl<T extends JSONBean> implements Service<T> {

	/**
	 * transient keeps the repository out of Java serialisation, which the Serializable contract
	 * would otherwise attempt; after deserialisation the field is null.
	 */
	protected transient MainRepository<T> dao;

	/**
	 * Handles persistence in database
	 * 
	 * @param repository
	 */
	public ServiceImpl(MainRepository<T> repository) {
		// No null check, so a null repository shows up only when a method is first called.
		this.dao = repository;
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#add(T)
	 */
	@Override
	@Transactional
	public void add(T obj) {
		this.dao.add(obj);
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#update(T)
	 */
	@Override
	@Transactional
	public void update(T obj) {
		this.dao.update(obj);
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#list()
	 */
	@Override
	@Transactional
	public List<T> list() {
		return this.dao.list();
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#getById(long)
	 */
	@Override
	@Transactional
	public T getById(long id) {
		return this.dao.getById(id);
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#findById(long)
	 */
	@Override
	@Transactional
	public T findById(long id) {
		return this.dao.findById(id);
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#findByName(java.lang.String)
	 */
	@Override
	@Transactional
	public T findByName(String name) {
		return this.dao.findByName(name);
	}

	/* (non-Javadoc)
	 * @see com.welrolor.server.funding.services.Service#remove(long)
	 */
	@Override
	@Transactional
	public void remove(long id) {
		this.dao.remove(id);
	}
	

}
