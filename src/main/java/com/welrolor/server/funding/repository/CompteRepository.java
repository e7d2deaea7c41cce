/*
 * Provides Spring Data JPA access to Compte rows, with JPQL queries that filter on the owning
 * Utilisateur, on statutCompte and on whether uniteCompte is set.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CompteRepository extends JpaRepository<Compte, Long> {

    @Override
    Optional<Compte> findById(Long id);

    /**
     * Only two status values are allowed; to filter on a single status, pass the same string as
     * both allowed1 and allowed2. The Pageable adds the limit, offset and sort.
     */
    @Query("from Compte compte where compte.utilisateur = :id AND ( compte.statutCompte = :allowed1 OR compte.statutCompte = :allowed2)")
    Page<Compte> findByIdUtilisateur(@Param("id") Utilisateur utilisateur, Pageable pageable,
            @Param("allowed1") String allowed1, @Param("allowed2") String allowed2);

    /**
     * Lists accounts whose uniteCompte is not set, one page at a time.
     */
    @Query("from Compte compte where compte.uniteCompte = null")
    Page<Compte> findToActivate(Pageable pageable);

    /**
     * This overload of findByIdUtilisateur returns a single entity: Spring Data yields null when
     * nothing matches and throws when several accounts with a unit match.
     */
    @Query("from Compte compte where compte.utilisateur = :id AND compte.uniteCompte <> null")
    Compte findByIdUtilisateur(@Param("id") Utilisateur utilisateur);
}
