/*
 * Spring Data repository for creation types; the derived findByName returns the type with that
 * unique name, or null.
 */
package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.CreationTypeEntitty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CreationTypeRepository extends JpaRepository<CreationTypeEntitty, Long> {
    CreationTypeEntitty findByName(String name);
}
