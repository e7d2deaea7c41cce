/*
 * Implements the generic repository with a Hibernate Session taken on every call from a static
 * SessionFactory shared by all subclasses. Each subclass passes its entity class to the
 * constructor, and the simple name of that class is spliced into HQL, so the mapped entity name
 * must equal that simple name. Writes go through saveOrUpdate, update and delete; reads use HQL or
 * session.load. Every operation except findById and findByName logs through myLogger.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.commun.model.JSONBean;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hibernate-based base repository; queries use the entity's simple class name.
 *
 * @param <T>
 */
abstract class MainRepositoryImpl<T extends JSONBean> implements MainRepository<T> {

    /**
     * Static, so every subclass shares one factory; it must be set before any method runs.
     */
    protected static transient SessionFactory sessionFactory;

    /**
     * The simple class name, for example Offre, which yields HQL such as from Offre.
     */
    private String entityName;

    private Class<? extends JSONBean> entity;

    /**
     * Named after the entity class for subclasses; the methods here log through myLogger instead.
     */
    protected Logger logger;

    private Logger myLogger = LoggerFactory.getLogger(MainRepositoryImpl.class);

    protected MainRepositoryImpl(Class<? extends JSONBean> entity) {
        logger = LoggerFactory.getLogger(entity);
        this.entity = entity;
        this.entityName = entity.getSimpleName();
    }

    @Override
    public void add(T object) {
        Session session = sessionFactory.getCurrentSession();
        // saveOrUpdate inserts a transient object and reattaches a detached one, so add also works
        // for rows that already exist.
        session.saveOrUpdate(object);
        myLogger.info(entityName + " saved successfully, " + entityName + " details = " + object);
    }

    @Override
    public void update(T object) {
        Session session = sessionFactory.getCurrentSession();
        // Clearing evicts every instance from the session, so update can attach this object even
        // if another instance with the same id was loaded. Unflushed changes to the evicted
        // objects are lost.
        session.clear();
        session.update(object);
        myLogger.info(entityName + " updated successfully, " + entityName + " details = " + object);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<T> list() {
        Session session = sessionFactory.getCurrentSession();
        // Unfiltered HQL over the whole entity; an empty table gives an empty list, logged as 0
        // element(s).
        List<T> resultList = session.createQuery("from " + entityName).list();
        myLogger.info(entityName + " List of " + resultList.size() + " element(s)");
        return resultList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T findById(long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("from " + entityName + " g where g.id = :id ");
        query.setParameter("id", id);
        // uniqueResult returns null when no row matches and throws when more than one does.
        return (T) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T findByName(String name) {
        Session session = sessionFactory.getCurrentSession();
        // Needs the entity to map a property called name, or HQL rejects the query.
        Query query = session.createQuery("from " + entityName + " g where g.name = :name ");
        query.setParameter("name", name);
        return (T) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getById(long id) {
        Session session = sessionFactory.getCurrentSession();
        // load may return an uninitialised proxy without querying. A missing id surfaces only when
        // the proxy is first accessed, which the toString in the log line can trigger.
        T obj = (T) session.load(entity, id);
        myLogger.info(entityName + " loaded successfully, " + entityName + " details = " + obj);
        return obj;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void remove(long id) {
        Session session = sessionFactory.getCurrentSession();
        T obj = (T) session.load(entity, id);
        if (null != obj) {
            // The delete reaches the database when the session flushes, normally at transaction
            // commit.
            session.delete(obj);
        }
        myLogger.info(entityName + " deleted successfully, " + entityName + " details = " + obj);
    }
}
