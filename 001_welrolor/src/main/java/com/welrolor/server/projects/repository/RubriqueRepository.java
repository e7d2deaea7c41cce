package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.RubriqueEntitty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RubriqueRepository extends JpaRepository<RubriqueEntitty, Long> {
}
