/*
 * Spring Data JPA repository for Role rows, exposing only the inherited CRUD methods.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Role;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends JpaRepository<Role, Long> {

}
