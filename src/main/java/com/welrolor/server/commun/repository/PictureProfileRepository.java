/*
 * Spring Data JPA repository for PictureProfile rows, with only the inherited CRUD methods.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.PictureProfile;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PictureProfileRepository extends JpaRepository<PictureProfile, Long> {

}
