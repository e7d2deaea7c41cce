/*
 * Loads and saves Code entities by numeric id and by identifier.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Code;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CodeRepository extends JpaRepository<Code, Long> {

    Optional<Code> findById(Long id);

    /**
     * Returns null when no code matches; more than one match makes Spring Data throw.
     */
    Code findByIdentifier(String identifier);
}
