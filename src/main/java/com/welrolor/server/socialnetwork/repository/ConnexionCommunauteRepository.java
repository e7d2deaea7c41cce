/*
 * Repository for directed links between communities. Its custom query follows the links out of a
 * departure community.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.ConnexionCommunaute;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ConnexionCommunauteRepository extends JpaRepository<ConnexionCommunaute, Long> {
    /**
     * Returns only the arriver side of links whose depart is the argument. Without DISTINCT, two
     * links from A to B give [B, B].
     */
    @Query("SELECT con.arriver FROM ConnexionCommunaute con WHERE con.depart = ?1")
    List<Communaute> findArriverCommunauteByDepart(Communaute communaute);
}
