/*
 * Loads and saves access records by numeric id and finds them by community.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.ClientAccess;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ClientAccessRepository extends JpaRepository<ClientAccess, Long> {

    /**
     * Derived query on the communaute link; gives an empty list when no record points to that
     * community.
     */
    List<ClientAccess> findByCommunaute(Communaute communaute);
}
