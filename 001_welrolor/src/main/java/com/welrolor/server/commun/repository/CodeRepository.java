/*
 * Spring Data JPA repository for Code rows; findByIdentifier is derived from its method name.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Code;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CodeRepository extends JpaRepository<Code, Long> {
	
	public Code findByIdentifier(String identifier);
}
