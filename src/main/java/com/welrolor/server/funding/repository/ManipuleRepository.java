package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Manipule;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * ManipuleRepository
 */
@Repository
public interface ManipuleRepository extends JpaRepository<Manipule, Long> {
  
}
